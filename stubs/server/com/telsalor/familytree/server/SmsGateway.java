/*
 * Stand-in for the SMS gateway that the family-tree server sends passwords through: nothing is
 * sent; each message is printed as "SMS to <mobile>: <text>" and kept for a reader.
 */
package com.telsalor.familytree.server;

import java.util.ArrayList;
import java.util.List;

public class SmsGateway {

    private final List<String[]> sent = new ArrayList<>();

    public synchronized void send(String mobile, String text) {
        System.out.println("SMS to " + mobile + ": " + text);
        sent.add(new String[]{mobile, text});
    }

    /** The text of the last message sent to that mobile, or null when none was. */
    public synchronized String lastTo(String mobile) {
        for (int i = sent.size() - 1; i >= 0; i--) {
            if (sent.get(i)[0].equals(mobile)) {
                return sent.get(i)[1];
            }
        }
        return null;
    }
}
