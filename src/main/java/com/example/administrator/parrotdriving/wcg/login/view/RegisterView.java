/*
 * Screen contract exposing the entered phone number, code, name and both password fields, plus
 * entertime.
 */
package com.example.administrator.parrotdriving.wcg.login.view;

public  interface RegisterView {
        String  getphonenum();
        String getcode();
        String getname();
        String getpassword();
        String getpassword2();
        void   entertime();
}
