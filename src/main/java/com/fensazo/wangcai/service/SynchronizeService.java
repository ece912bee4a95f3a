package com.fensazo.wangcai.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Background synchronisation of books and bills with the server, started by MainActivity. Each
 * start is handled and the service then stops itself.
 */
public class SynchronizeService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
