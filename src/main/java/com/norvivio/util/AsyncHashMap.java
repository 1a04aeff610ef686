package com.norvivio.util;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class AsyncHashMap<K, V>
{
	private final Map<K, V> map;
	private final Map<K, List<Callback<V>>> callbacks;
	
	public AsyncHashMap()
	{
		map = new HashMap<K, V>();
		callbacks = new HashMap<K, List<Callback<V>>>();
	}
	
	/**
	 * Pending callbacks for the key run once with the new value and are then dropped, so a later
	 * put of the same key does not run them again.
	 */
	public void put(K key, V value)
	{
		map.put(key, value);
		
		if(callbacks.containsKey(key))
		{
			for(Callback<V> callback : callbacks.get(key))
				callback.handle(value);
			
			callbacks.remove(key);
		}
	}
	
	/**
	 * Throws an IllegalStateException if there is no value associated with key
	 * 
	 * You should be able to guarantee the availability of a key by using
	 * a callback to nest your use of keys.
	 * @param key
	 * @return the value associated with key
	 */
	public V get(K key)
	{
		V ret = map.get(key);
		
		// A key mapped to null counts as absent.
		if(ret == null)
			throw new IllegalStateException("There is no value mapped to key: " + key);
		
		return ret;
	}
	
	public void get(K key, Callback<V> callback)
	{
		V ret = map.get(key);
		
		if(ret == null)
		{
			List<Callback<V>> handlers = callbacks.get(key);
			
			if(handlers == null)
			{
				handlers = new LinkedList<Callback<V>>();
				callbacks.put(key, handlers);
			}
			
			handlers.add(callback);
		}
		else
			callback.handle(ret);
	}
	
	/**
	 * Values are collected in the order keys get resolved, not the order of keys. An empty key
	 * list calls back at once.
	 */
	public void getAll(List<K> keys, Callback<List<V>> callback)
	{
		final List<V> values = new LinkedList<V>();
		
		if(keys.size() == 0)
			callback.handle(values);
		else
		{
			for(K key : keys)
			{
				get(key, (V value) -> 
				{
					values.add(value);

					if(values.size() >= keys.size())
						callback.handle(values);
				});
			}
		}
	}
	
	/**
	 * True while some callback still waits on a key that has never been put.
	 */
	public boolean callbacksRemaining()
	{
		return callbacks.size() > 0;
	}
}
