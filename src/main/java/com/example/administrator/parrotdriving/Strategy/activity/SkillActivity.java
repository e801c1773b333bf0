package com.example.administrator.parrotdriving.Strategy.activity;

import com.example.administrator.parrotdriving.API.API;

/**
 * Answer skills of a subject: "type" "1".."4" shows the skill page of subjects one to four.
 */
public class SkillActivity extends PageActivity {

    @Override
    protected void load(String type) {
        open(type, 1, API.oneskill, API.twoskill, API.threeskill, API.fourskill);
    }
}
