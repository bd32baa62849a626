/*
 * Accessor pair for a dayun flag held on a render state.
 */
package com.belbevo.dayun.access;

public interface DayunRenderStateAccess {
    boolean dayun$isDayunRenderState();

    void dayun$setDayunRenderState(boolean dayun);
}
