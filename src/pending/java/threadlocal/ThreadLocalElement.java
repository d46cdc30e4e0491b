/*
 * Coroutine context element that pairs a value with a ThreadLocal, under a ThreadLocalKey built
 * from that ThreadLocal. It acts as a one-entry context: get and minusKey compare against that
 * key, fold applies the operation once, and plus delegates to DocumentUris.plus.
 */
package threadlocal;

import callbacks.BinaryAction;

import com.bumptech.glide.DocumentUris;

import coroutines.Context;
import coroutines.EmptyContext;
import coroutines.Element;
import coroutines.Key;

/**
 * Context element that carries a value for a thread local.
 */
public final class ThreadLocalElement<T> implements Element {
    public final T value;
    public final ThreadLocal<? super T> threadLocal;
    public final ThreadLocalKey key;

    public ThreadLocalElement(T value, ThreadLocal<? super T> threadLocal) {
        this.value = value;
        this.threadLocal = threadLocal;
        // The key is built from the ThreadLocal, not from the value, so a lookup finds the element
        // by the ThreadLocal it carries.
        this.key = new ThreadLocalKey(this.threadLocal);
    }

    @Override
    public Key getKey() {
        return this.key;
    }

    @Override
    public String toString() {
        return "ThreadLocal(value=" + this.value + ", threadLocal = " + this.threadLocal + ")";
    }

    @Override
    public Object fold(Object initial, BinaryAction operation) {
        // With one element, folding is a single call: the result is operation(initial, this).
        return operation.invoke(initial, this);
    }

    @Override
    public Context minusKey(Key key) {
        // Removing its own key leaves the empty context; any other key leaves this element as it
        // is.
        return this.key.equals(key) ? EmptyContext.INSTANCE : this;
    }

    @Override
    public Context plus(Context context) {
        return DocumentUris.plus(this, context);
    }

    @Override
    public Element get(Key key) {
        // Returns null for any key other than its own.
        return this.key.equals(key) ? this : null;
    }
}
