/*
 * Holds one SoundPool that can play up to three streams at once, with every sound in soundResIds
 * loaded when the single instance is created. soundMap turns a raw resource id into the pool's
 * sound id. The play methods look an id up and play it only while AppPrefs reports the sound
 * switch on. init creates the instance from the application context.
 */
package com.fensazo.wangcai.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.bill.jn.nm.R;

import java.util.HashMap;

public class SoundManager {
    private SoundPool soundPool;
    private Context context;
    private static SoundManager instance;
    private HashMap<Integer, Integer> soundMap; // 资源ID到声音ID的映射

    // 声音资源ID列表
    private int[] soundResIds = {R.raw.dl, R.raw.buling, R.raw.num0, R.raw.num1, R.raw.num2,
            R.raw.num3, R.raw.num4, R.raw.num5, R.raw.num6, R.raw.num7, R.raw.num8, R.raw.num9,
            R.raw.add, R.raw.clear, R.raw.minus, R.raw.multiply, R.raw.divide, R.raw.point,
            R.raw.jbdl, R.raw.delete};

    private SoundManager(Context context) {
        this.context = context;
        soundPool = new SoundPool(3, AudioManager.STREAM_MUSIC, 0);
        soundMap = new HashMap<>();
        // 初始化 SoundPool 并加载所有音频
        loadSounds();
    }

    /**
     * The context of the first call is kept; later calls return that same instance and ignore
     * their context.
     */
    public static SoundManager getInstance(Context context) {
        if (instance == null) {
            synchronized (SoundManagerLock.class) {
                if (instance == null) {
                    instance = new SoundManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * Creates the instance on the application context at start-up.
     */
    public static void init(Context context) {
        getInstance(context.getApplicationContext());
    }

    /**
     * 加载所有音频到 SoundPool，并建立映射表
     */
    private void loadSounds() {
        soundMap.clear();
        for (int i = 0; i < soundResIds.length; i++) {
            int resId = soundResIds[i];
            int soundId = soundPool.load(context, resId, 1);
            soundMap.put(resId, soundId);
        }
    }

    /**
     * 根据音频的资源ID播放音频
     *
     * @param resId 音频的资源ID
     */
    public void play(int resId) {
        if (AppPrefs.getInstance().isSoundSwitch()) {
            try {
                // A resource id outside soundResIds gives null, and unboxing it throws; the catch
                // logs that instead of crashing.
                Integer soundId = soundMap.get(resId);
                // Full volume on both channels, priority 0, no repeat, normal rate.
                soundPool.play(soundId, 1, 1, 0, 0, 1);
            } catch (Exception e) {
                e.getMessage();
                DebugLog.logDebug("错误警告" + e.toString());
            }
        }
    }

    /**
     * 播放 buling 音效
     */
    public void playBuling() {
        if (AppPrefs.getInstance().isSoundSwitch()) {
            Integer soundId = soundMap.get(R.raw.buling);
            // There is no catch here; buling is in soundResIds, so the lookup always has an id.
            soundPool.play(soundId, 1, 1, 0, 0, 1);
        }
    }

    /**
     * The default click sound, buling.
     */
    public void play() {
        playBuling();
    }

    public void playDefault() {
        playBuling();
    }
}
