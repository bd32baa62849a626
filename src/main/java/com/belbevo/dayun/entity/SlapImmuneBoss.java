/*
 * Empty marker interface: it declares no methods and only tags implementing types.
 */
package com.belbevo.dayun.entity;

public interface SlapImmuneBoss {
}
