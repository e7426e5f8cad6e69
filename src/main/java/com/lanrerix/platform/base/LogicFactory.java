/*
 * Creates one logic object per interface on first request and caches it. IMarketLogic, IUserLogic
 * and IContactLogic map to their implementations; any other class throws IllegalArgumentException.
 * The method is synchronized, so concurrent first calls still produce a single instance per
 * interface.
 */
package com.lanrerix.platform.base;

import com.lanrerix.client.logic.ContactLogic;
import com.lanrerix.client.logic.MarketLogic;
import com.lanrerix.client.logic.UserLogic;
import com.lanrerix.client.logic.i.IContactLogic;
import com.lanrerix.client.logic.i.IMarketLogic;
import com.lanrerix.client.logic.i.IUserLogic;

import java.util.HashMap;
import java.util.Map;

/**
 * 按接口取得逻辑对象，每个接口只有一个实例
 */
public class LogicFactory {
	private static final Map<Class<?>, Object> logics = new HashMap<Class<?>, Object>();

	@SuppressWarnings("unchecked")
	public static synchronized <T> T getLogicByClass(Class<T> cls) {
		Object logic = logics.get(cls);
		if (logic == null) {
			if (cls == IMarketLogic.class) {
				logic = new MarketLogic();
			} else if (cls == IUserLogic.class) {
				logic = new UserLogic();
			} else if (cls == IContactLogic.class) {
				logic = new ContactLogic();
			} else {
				throw new IllegalArgumentException("没有这个逻辑：" + cls.getName());
			}
			logics.put(cls, logic);
		}
		return (T) logic;
	}
}
