/*
 * Implemented by screens that can add their current content to the user's collection; the caller
 * invokes collection with no arguments.
 */
package com.lanrerix.client.logic.i;

/**
 * 能把当前内容加入收藏的界面
 */
public interface ICollection {
	void collection();
}
