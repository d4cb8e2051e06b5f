/*
 * Contract for types that expose their elements as a Collection of T.
 */
package com.gardevo.app.entity;

import java.util.Collection;

public interface HasCollection<T> {

    public Collection<T> getList();

}
