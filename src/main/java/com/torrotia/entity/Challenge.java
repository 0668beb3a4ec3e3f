package com.torrotia.entity;

/**
 * Result of the challenge and SMS code requests. The callers only check the envelope's status, so
 * the challenge string is kept for whoever needs it.
 */
public class Challenge {
    private String challenge;

    public String getChallenge() {
        return challenge;
    }
}
