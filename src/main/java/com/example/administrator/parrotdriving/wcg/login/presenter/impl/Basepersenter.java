/*
 * Gives presenters shared helpers: a short toast posted through a Handler, and saving and loading
 * objects in the application-wide cache held in MyApplocation.aCache.
 */
package com.example.administrator.parrotdriving.wcg.login.presenter.impl;

import android.os.Handler;
import android.os.Message;

import com.example.administrator.parrotdriving.Utils.MyApplocation;
import com.example.administrator.parrotdriving.wcg.faramework.utils.toast.T;

import java.io.Serializable;

public class Basepersenter {

    /**
     * Bound to the looper of the thread that creates the presenter, so toasts appear on that
     * thread.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message errormsg) {
            T.showShort(errormsg.obj+"");
        }
    };

    public void showshortmessage(String mssg){
        Message msg = Message.obtain();
        msg.obj = mssg;
        handler.sendMessage(msg);
    }

    public void saveEntity(String key, Serializable serializable){
        MyApplocation.aCache.put(key, serializable);
    }

    public Object getEntity(String key){
        return MyApplocation.aCache.getAsObject(key);
    }
}
