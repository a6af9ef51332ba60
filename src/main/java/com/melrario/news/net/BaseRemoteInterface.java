/*
 * Runs a server request on whatever thread executes it and reports the outcome through a Handler.
 * run() calls the subclass's ExecuteTask(). Any exception forces finalResult_ to false, and fills
 * msg with the exception message only if the subclass left msg unset. Afterwards, whether the
 * request succeeded or failed, the instance itself is posted as Message.obj with cmdType_ as
 * Message.what, so the receiver reads the outcome through the getters. setHandler must be called
 * before run, or no message is sent.
 */
package com.melrario.news.net;

import android.os.Handler;
import android.os.Message;

import com.melrario.news.support.utils.L;

/**
 * 服务端接口调用的基类：在子线程中执行请求，完成后（成功或失败）把自己作为 Message.obj、
 * cmdType_ 作为 Message.what 发回给调用者的 Handler
 */
public abstract class BaseRemoteInterface implements Runnable {

    /** 请求命令号，作为 Message.what 返回 */
    protected int cmdType_;
    /** 请求是否成功 */
    protected boolean finalResult_ = false;
    /** 服务端返回的提示信息 */
    protected String msg;
    /** 服务端返回码 */
    protected String code;

    private Handler mHandler;

    public void setHandler(Handler handler) {
        mHandler = handler;
    }

    public boolean isOperationSuccess() {
        return finalResult_;
    }

    /**
     * 服务端返回码，没有返回时为null
     */
    public String getFailCode() {
        return code;
    }

    /**
     * 服务端或调用失败的提示信息
     */
    public String getFailMessage() {
        return msg;
    }

    /**
     * 执行具体的请求
     */
    protected abstract void ExecuteTask() throws Exception;

    @Override
    public void run() {
        try {
            ExecuteTask();
        } catch (Exception e) {
            L.e("request " + cmdType_ + " failed: " + e.getMessage());
            finalResult_ = false;
            if (msg == null) {
                msg = e.getMessage();
            }
        }
        if (mHandler != null) {
            Message message = mHandler.obtainMessage(cmdType_, this);
            mHandler.sendMessage(message);
        }
    }
}
