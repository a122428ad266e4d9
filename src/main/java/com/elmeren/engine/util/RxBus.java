/*
 * Keyed event bus built on RxJava: each register call adds a fresh PublishSubject under a tag and
 * hands it back as an Observable, post pushes a value into every subject under that tag, and
 * unregister drops one subject or the whole tag. One shared instance is reached through get or $.
 */
package com.elmeren.engine.util;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

@SuppressWarnings("rawtypes")
public class RxBus {

	private static RxBus instance;

	/**
	 * Maps each tag to the subjects registered under it, one subject per register call.
	 */
	private ConcurrentHashMap<Object, List<Subject>> subjectMapper = new ConcurrentHashMap<>();

	private RxBus() {

	}

	public static synchronized RxBus $() {
		return get();
	}

	public static synchronized RxBus get() {
		synchronized (RxBus.class) {
			if (instance == null) {
				instance = new RxBus();
			}
		}
		return instance;
	}

	public <T> Observable<T> register(Object tag) {
		List<Subject> subjectList = subjectMapper.get(tag);
		if (null == subjectList) {
			subjectList = new ArrayList<>();
			subjectMapper.put(tag, subjectList);
		}

		Subject<T> subject;
		// A new subject for each call, so a subscriber sees only values posted after it
		// registered.
		subjectList.add(subject = PublishSubject.create());
		return subject;
	}

	public void unregister(Object tag) {
		List<Subject> subjectList = subjectMapper.get(tag);
		if (null != subjectList) {
			subjectMapper.remove(tag);
		}
	}

	public RxBus unregister(Object tag, Observable<?> observable) {
		if (observable == null) {
			return RxBus.$();
		}
		List<Subject> subjects = subjectMapper.get(tag);
		if (null != subjects) {
			// The Observable returned by register is the subject itself, which is what lets it be
			// found and removed here.
			subjects.remove(observable);

			if (isEmpty(subjects)) {
				subjectMapper.remove(tag);
			}
		}
		return RxBus.$();
	}

	public void post(Object content) {
		// Uses the content's class name as the tag, so only observers registered with that exact
		// name string receive it.
		post(content.getClass().getName(), content);
	}

	public void post(Object tag, Object content) {
		List<Subject> subjectList = subjectMapper.get(tag);
		if (!isEmpty(subjectList)) {
			// Loops over a copy, so a subscriber that registers or unregisters during onNext does
			// not change the list being iterated.
			for (Subject subject : new ArrayList<>(subjectList)) {
				subject.onNext(content);
			}
		}
	}

	public static boolean isEmpty(Collection<Subject> collection) {
		return null == collection || collection.isEmpty();
	}
}
