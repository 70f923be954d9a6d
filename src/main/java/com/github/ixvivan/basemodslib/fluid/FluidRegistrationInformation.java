package com.github.ixvivan.basemodslib.fluid;

/**
 * <p>The information with which {@link IFluidRegistrar#Register} subscribes a fluid to its Minecraft calls.</p>
 */
public class FluidRegistrationInformation { }
