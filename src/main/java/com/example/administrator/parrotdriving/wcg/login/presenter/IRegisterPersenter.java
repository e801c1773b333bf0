/*
 * Declares the sign-up screen's two actions: request a code, register.
 */
package com.example.administrator.parrotdriving.wcg.login.presenter;

public interface IRegisterPersenter {
    /**
     * 获取验证码
     */
    void getverfycode();

    /**
     * 注册
     */
    void register();
}
