package com.belbevo.dayun.access;

/**
 * Lets a slap cancel an attack that is in progress and grant the given number of invulnerable
 * ticks.
 */
public interface SlapInterruptible {
    void dayun$interruptAttack(int invulnerableTicks);
}
