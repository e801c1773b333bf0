/*
 * Declares the login screen's actions: password login, code login and code request.
 */
package com.example.administrator.parrotdriving.wcg.login.presenter;

public interface ILoginpersenter {

    /**
     * 密码登陆
     */
    void login();

    /**
     * 验证码登陆
     */
    void loginwithcode();

    /**
     * 获取验证码
     */
    void getmodify();
}
