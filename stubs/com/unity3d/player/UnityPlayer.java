package com.unity3d.player;

import java.util.ArrayList;
import java.util.List;

/**
 * 替身：Unity 引擎。这里没有引擎，UnitySendMessage 只按顺序记下每条消息并打印出来。
 */
public class UnityPlayer {

    /** 发给 Unity 的消息，格式为 "物体.方法 消息" */
    public static final List<String> messages = new ArrayList<>();

    /**
     * This only records the message, where Unity would call the method on that GameObject.
     */
    public static void UnitySendMessage(String gameObject, String method, String message) {
        String line = gameObject + "." + method + " " + message;
        messages.add(line);
        System.out.println("Unity <- " + line);
    }
}
