// Stand-in for Firebase JobDispatcher's Driver: what runs the dispatcher's jobs (none are scheduled here).
package com.firebase.jobdispatcher;

public interface Driver {
}
