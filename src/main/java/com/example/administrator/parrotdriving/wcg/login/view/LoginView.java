/*
 * Screen contract exposing the entered phone number and password, plus init and entertime hooks.
 */
package com.example.administrator.parrotdriving.wcg.login.view;

public interface LoginView {

    void init();
    String getphonenum();
    String getpassword();
    void entertime();
}
