/*
 * Part of the stand-in for the app's outside servers (ApiStandIn): makes the bytes of the reward
 * files the stand-in's data names, a plain placeholder wallpaper (PNG) and a short ringtone (WAV),
 * which the real reward server would host.
 */
package com.obnetra.standin;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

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
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
                byte[] line = new byte[1 + WALLPAPER_WIDTH * 3];
                for (int y = 0; y < WALLPAPER_HEIGHT; y++) {
                    // filter type 0, then RGB triples; the shade falls to 60 % at the bottom
                    int shade = 100 - (40 * y) / WALLPAPER_HEIGHT;
                    for (int x = 0; x < WALLPAPER_WIDTH; x++) {
                        line[1 + 3 * x] = (byte) (r * shade / 100);
                        line[2 + 3 * x] = (byte) (g * shade / 100);
                        line[3 + 3 * x] = (byte) (b * shade / 100);
                    }
                    z.write(line);
                }
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(png);
            out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
            DataOutputStream h = new DataOutputStream(ihdr);
            h.writeInt(WALLPAPER_WIDTH);
            h.writeInt(WALLPAPER_HEIGHT);
            h.writeByte(8); // bit depth
            h.writeByte(2); // colour type RGB
            h.writeByte(0);
            h.writeByte(0);
            h.writeByte(0);
            chunk(out, "IHDR", ihdr.toByteArray());
            chunk(out, "IDAT", raw.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return png.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(DataOutputStream out, String type, byte[] data) throws IOException {
        byte[] typeBytes = type.getBytes("US-ASCII");
        out.writeInt(data.length);
        out.write(typeBytes);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        out.writeInt((int) crc.getValue());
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
