/*
 * Screen contract exposing the entered code, phone number and password, plus an entertime hook.
 */
package com.example.administrator.parrotdriving.wcg.login.view;

public interface ModifyView {

        String getcode();
        String getphonenum();
        String getpassword();
        void entertime();
}
