/*
 * Orders threads so the given main thread sorts after every other thread, and the others sort by
 * name descending.
 */
package com.alibaba.sdk.android.man.crashreporter.anr;

import java.util.Comparator;

final class ThreadOrderComparator implements Comparator<Thread> {

    final Thread mainThread;


    ThreadOrderComparator(Thread mainThread) {
        this.mainThread = mainThread;
    }

    public int compareThreads(Thread t1, Thread t2) {
        // Same instance gives 0; for names "A" and "B", "B" sorts first.
        return t1 == t2 ? 0 : (t1 == this.mainThread ? 1 : (t2 == this.mainThread ? -1 : t2.getName().compareTo(t1.getName())));
    }

    @Override
    public int compare(Thread object1, Thread object2) {
        return compareThreads(object1, object2);
    }

}
