package com.example.administrator.parrotdriving.Strategy.activity;

import com.example.administrator.parrotdriving.API.API;

/**
 * Subject three skills: "type" "0".."3" is the tile picked in SubjectThreeFragment, from distance
 * judging to driving straight.
 */
public class TestThreeActivity extends PageActivity {

    @Override
    protected void load(String type) {
        open(type, 0, API.judgedistance, API.Gearoperation, API.light, API.Straightline);
    }
}
