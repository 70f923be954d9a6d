package com.github.ixvivan.basemodslib.client.gui;

/**
 * A GUI element that is animated by the ticks of its screen.
 */
public interface ITickableGuiElement
{
    /**
     * Advances the element by one tick.
     */
    void Tick();

    /**
     * Resets the animation of the element to its start. By default, it does nothing.
     */
    default void ResetTickTime() { }
}
