package com.vallenix.android.module.zhaojiao.video.data;

/**
 * The user's IM signature from the server: the IM user id and signature to log in with, and
 * whether the user is an assistant or a teacher of the lessons.
 */
public class SigData {
    public String identifier;
    public String userSig;
    public boolean isAssistant;
    public boolean isTeacher;
}
