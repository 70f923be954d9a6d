package com.github.ixvivan.basemodslib.menu;

import net.minecraft.world.inventory.AbstractContainerMenu;

/**
 * <p>The information of a menu factory that {@link IMenuTypeRegistrar#Register} registers.</p>
 * @param <T> The type of the menu.
 */
public class MenuTypeRegistrationInfo<T extends AbstractContainerMenu> { }
