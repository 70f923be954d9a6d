package com.github.ixvivan.basemodslib.utils;

/**
 * Marks a type whose members may be called from several threads at once without outside locking.
 * It declares no members.
 */
public interface ISynchronized {}
