package com.example.administrator.parrotdriving.Strategy.activity;

import com.example.administrator.parrotdriving.API.API;

/**
 * Exam rules of a subject: "type" "1".."4" shows the rule page of subjects one to four.
 */
public class GaugeActivity extends PageActivity {

    @Override
    protected void load(String type) {
        open(type, 1, API.onerule, API.tworule, API.threerule, API.fourrule);
    }
}
