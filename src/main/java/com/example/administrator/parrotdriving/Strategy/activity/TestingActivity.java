package com.example.administrator.parrotdriving.Strategy.activity;

import com.example.administrator.parrotdriving.API.API;

/**
 * Subject two controls: "type" "0".."7" is the tile picked in SubjectTwoFragment, from the seat
 * belt to the rear-view mirror.
 */
public class TestingActivity extends PageActivity {

    @Override
    protected void load(String type) {
        open(type, 0, API.Safetybelt, API.TheIgnitionSwitch, API.Clutch, API.SteeringWheel,
                API.AcceleratorPedal, API.BrakePedal, API.SeatAdjustment, API.Rearviewmirror);
    }
}
