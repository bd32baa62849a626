/*
 * Accessors for a minecart's dayun flag and its stored sharpness and knockback levels.
 */
package com.belbevo.dayun.access;

public interface DayunMinecartAccess {
    boolean dayun$isDayun();

    void dayun$setDayun(boolean dayun);

    int dayun$getSharpnessLevel();

    void dayun$setSharpnessLevel(int value);

    int dayun$getKnockbackLevel();

    void dayun$setKnockbackLevel(int value);
}
