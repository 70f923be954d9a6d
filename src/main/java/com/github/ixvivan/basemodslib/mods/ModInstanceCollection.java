/*
 * Collects mod instances in a list that also serves as its own lock, and hands out the count and
 * the enumeration straight from that list.
 */
package com.github.ixvivan.basemodslib.mods;

import com.github.ixvivan.DotNetLayer.System.ArgumentNullException;
import com.github.ixvivan.DotNetLayer.System.Collections.Generic.IEnumerator;
import com.github.ixvivan.DotNetLayer.System.Collections.Generic.List;
import com.github.ixvivan.basemodslib.utils.collections.ICountableCollection;

/**
 * <p>Holds the instances that mods register, in registration order.</p>
 * @param <T> The type of the instances.
 */
public final class ModInstanceCollection<T extends IModInstance> implements ICountableCollection<T>
{
    /**
     * Also the lock taken by Register. Starts with room for a few mods and grows as needed.
     */
    private final List<T> instances = new List<>(8);

    /**
     * <p>Registers a mod's instance.</p>
     * @param instance The instance to register.
     * @throws ArgumentNullException {@code instance} is {@code null}.
     */
    public void Register(T instance) throws ArgumentNullException
    {
        // The null check runs before the lock is taken, so a null instance is rejected without
        // touching the list.
        ArgumentNullException.ThrowIfNull(instance, "instance");
        // Concurrent registrations are added one at a time, in the order their threads obtain the
        // lock; nothing here checks for duplicates.
        synchronized (instances)
        {
            instances.Add(instance);
        }
    }

    @Override
    public int GetCount() { return instances.getCount(); }

    @Override
    public IEnumerator<T> GetEnumerator() { return instances.GetEnumerator(); }
}
