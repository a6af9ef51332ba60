/*
 * Passes tracking records from calling threads to the worker through one static
 * ConcurrentLinkedQueue; pop returns null when it is empty.
 */
package com.melrario.news.gbs;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class GbsQueue {

    private static Queue<GbsParam> queue = new ConcurrentLinkedQueue<>();

    public static void push(GbsParam gbsParam) {
        queue.offer(gbsParam);
    }

    public static GbsParam pop() {
        return queue.poll();
    }

}
