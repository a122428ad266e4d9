/*
 * Tag-keyed event bus on RxJava. register creates a fresh PublishSubject under a tag and returns
 * it as the caller's Observable. post pushes a value to every subject under a tag, and unregister
 * drops one subject or the whole tag. One lazily created instance, reached through $() or get(),
 * holds the map shared by all callers. post(Object) uses the value's class name as the tag, so it
 * reaches only subjects registered under that exact string.
 */
package com.fenvinix.base;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 订阅消息
 */
public class RxBus {
    /**
     * Each tag maps to one subject per register call; the map is concurrent, but the lists stored
     * in it are plain ArrayLists.
     */
    private ConcurrentHashMap<Object, List<Subject>> subjectMapper = new ConcurrentHashMap<>();

    private static RxBus instance;

    public static synchronized RxBus $() {
        return get();
    }

    public static synchronized RxBus get() {
        if (instance == null) {
            instance = new RxBus();
        }
        return instance;
    }

    private RxBus() {

    }

    @SuppressWarnings("unchecked")
    public <T> Observable<T> register(Object tag) {
        List<Subject> subjectList = subjectMapper.get(tag);
        if (null == subjectList) {
            subjectList = new ArrayList<>();
            subjectMapper.put(tag, subjectList);
        }

        // A new subject on each call, so two registrations under one tag each receive every post.
        Subject<T> subject = PublishSubject.create();
        subjectList.add(subject);

        return subject;
    }

    public void unregister(Object tag) {
        List<Subject> subjectList = subjectMapper.get(tag);
        if (null != subjectList) {
            subjectMapper.remove(tag);
        }
    }

    public RxBus unregister(Object tag, Observable<?> observable) {
        if (null == observable) return $();

        List<Subject> subjectList = subjectMapper.get(tag);
        if (null != subjectList) {
            // Removal needs the same object register returned; removing the last subject also
            // removes the tag.
            subjectList.remove(observable);

            if (isEmpty(subjectList)) {
                subjectMapper.remove(tag);
            }
        }
        return $();
    }

    /**
     * 发送消息
     * @param object：消息内容
     */
    public void post(Object object) {
        //以消息的类名作为tag
        post(object.getClass().getName(), object);
    }

    /**
     * 发送消息
     * @param tag:消息的类名
     * @param object：消息内容
     */
    @SuppressWarnings("unchecked")
    public void post(Object tag, Object object) {
        List<Subject> subjectList = subjectMapper.get(tag);
        if (!isEmpty(subjectList)) {
            // Loops over a copy, so a subscriber that registers or unregisters during onNext does
            // not alter the list being iterated.
            for (Subject subject : new ArrayList<>(subjectList)) {
                subject.onNext(object);
            }
        }
    }

    public static boolean isEmpty(Collection<Subject> collection) {
        return null == collection || collection.isEmpty();
    }
}
