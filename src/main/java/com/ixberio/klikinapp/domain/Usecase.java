/*
 * Contract for a parameterless operation that returns its result as an RxJava Observable.
 */
package com.ixberio.klikinapp.domain;

import rx.Observable;

public interface Usecase<T> {

    Observable<T> execute();
}
