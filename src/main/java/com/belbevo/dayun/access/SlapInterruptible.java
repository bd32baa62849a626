package com.belbevo.dayun.access;

/**
 * Lets a slap cancel an attack that is in progress and hold it off for the given number of stun
 * ticks.
 */
public interface SlapInterruptible {
    void dayun$interruptAttack(int stunTicks);
}
