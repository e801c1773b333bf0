/*
 * Declares the password-change screen's two actions: request a code, submit.
 */
package com.example.administrator.parrotdriving.wcg.login.presenter;

public interface IModifypersenter {
    /**
     * 获取验证码
     */
    void getverfycode();

    /**
     * 修改密码
     */
    void modify();
}
