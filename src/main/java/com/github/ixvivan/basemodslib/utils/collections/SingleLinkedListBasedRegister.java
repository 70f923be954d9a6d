/*
 * Keeps registered elements in a singly linked chain of nodes that is only ever appended to.
 * Register links a new node after the tail under a private lock, while enumerators follow head and
 * next links without locking, relying on the volatile fields to see each node once it is linked.
 * An enumerator that has reached the end keeps its last node, so a later MoveNext finds elements
 * registered since.
 */
package com.github.ixvivan.basemodslib.utils.collections;

import com.github.ixvivan.DotNetLayer.System.Collections.Generic.IEnumerable;
import com.github.ixvivan.DotNetLayer.System.Collections.Generic.IEnumerator;

/**
 * An append-only sequence that keeps registration order. Registering takes a lock; enumerating
 * takes none and may run while other threads register: it sees every element registered before
 * it reaches the end.
 * @param <T> The element type.
 */
public final class SingleLinkedListBasedRegister<T> implements IEnumerable<T>
{

    /**
     * A node's value never changes; {@code next} is written once, when the following node is
     * appended, and is volatile so readers see the node complete.
     */
    private static final class Node<T>
    {
        final T value;
        volatile Node<T> next;

        Node(T value) { this.value = value; }
    }

    private final Object lock = new Object();
    /**
     * Written once, for the first element, under the lock; volatile so that lock-free readers see
     * it.
     */
    private volatile Node<T> head;
    /**
     * Read and written only inside the lock, so unlike head it needs no volatile.
     */
    private Node<T> tail;

    /**
     * Creates an empty register.
     */
    public SingleLinkedListBasedRegister() { }

    /**
     * Appends an element.
     * @param item The element to append; may be {@code null}.
     */
    public void Register(T item)
    {
        // The node is built before taking the lock so that the locked section does only the
        // linking.
        final Node<T> node = new Node<>(item);
        synchronized (lock)
        {
            // An empty register has no tail, so the first node becomes the head; every later node
            // is linked from the old tail.
            if (tail == null) head = node;
            else tail.next = node;
            tail = node;
        }
    }

    @Override
    public IEnumerator<T> GetEnumerator()
    {
        return new BaseEnumerator<>()
        {
            // null before the first element.
            private Node<T> current;

            // Returns null before the first element, which reads the same as a registered null
            // value.
            @Override
            public T getCurrent() { return current == null ? null : current.value; }

            @Override
            protected boolean MoveNextImpl()
            {
                // Before the first element head is read, afterwards the current node's next link.
                // An enumerator that found the register empty rereads head on its next call, so it
                // picks up a first element registered later.
                final Node<T> n = current == null ? head : current.next;
                // At the end current is left unchanged, so the next MoveNext rereads the same next
                // link and continues if an element was registered in between.
                if (n == null) return false;
                current = n;
                return true;
            }

            @Override
            protected void ResetImpl() { current = null; }
        };
    }
}
