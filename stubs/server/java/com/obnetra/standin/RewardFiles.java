/*
 * Part of the stand-in for the app's outside servers (ApiStandIn): makes the bytes of the reward
 * files the stand-in's data names, a plain placeholder wallpaper (PNG) and a short ringtone (WAV),
 * which the real reward server would host.
 */
package com.obnetra.standin;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;

final class RewardFiles {

    private static final int WALLPAPER_WIDTH = 360;
    private static final int WALLPAPER_HEIGHT = 640;
    private static final int SAMPLE_RATE = 8000;

    private RewardFiles() {
    }

    /** A portrait PNG in the given colour ("#RRGGBB"), darkening towards the bottom. */
    static byte[] wallpaperPng(String color) {
        int rgb = Integer.parseInt(color.substring(1), 16);
        int r = (rgb >> 16) & 0xff, g = (rgb >> 8) & 0xff, b = rgb & 0xff;
        BufferedImage image = new BufferedImage(WALLPAPER_WIDTH, WALLPAPER_HEIGHT, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < WALLPAPER_HEIGHT; y++) {
            // the shade falls to 60 % at the bottom
            int shade = 100 - (40 * y) / WALLPAPER_HEIGHT;
            int row = (r * shade / 100) << 16 | (g * shade / 100) << 8 | (b * shade / 100);
            for (int x = 0; x < WALLPAPER_WIDTH; x++) {
                image.setRGB(x, y, row);
            }
        }
        return Answers.encode(image, "png");
    }

    /** One second of a sine tone at toneHz, 8 kHz 16-bit mono PCM, fading out. */
    static byte[] ringtoneWav(int toneHz) {
        int samples = SAMPLE_RATE;
        int dataSize = samples * 2;
        ByteArrayOutputStream wav = new ByteArrayOutputStream(44 + dataSize);
        writeAscii(wav, "RIFF");
        writeLe(wav, 36 + dataSize, 4);
        writeAscii(wav, "WAVE");
        writeAscii(wav, "fmt ");
        writeLe(wav, 16, 4);
        writeLe(wav, 1, 2); // PCM
        writeLe(wav, 1, 2); // mono
        writeLe(wav, SAMPLE_RATE, 4);
        writeLe(wav, SAMPLE_RATE * 2, 4); // byte rate
        writeLe(wav, 2, 2); // block align
        writeLe(wav, 16, 2); // bits per sample
        writeAscii(wav, "data");
        writeLe(wav, dataSize, 4);
        for (int i = 0; i < samples; i++) {
            double fade = 1.0 - (double) i / samples;
            int v = (int) (Math.sin(2 * Math.PI * toneHz * i / SAMPLE_RATE) * 12000 * fade);
            writeLe(wav, v, 2);
        }
        return wav.toByteArray();
    }

    private static void writeAscii(ByteArrayOutputStream out, String s) {
        for (int i = 0; i < s.length(); i++) {
            out.write(s.charAt(i));
        }
    }

    private static void writeLe(ByteArrayOutputStream out, int value, int bytes) {
        for (int i = 0; i < bytes; i++) {
            out.write((value >> (8 * i)) & 0xff);
        }
    }
}
