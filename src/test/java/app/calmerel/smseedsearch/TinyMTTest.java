package app.calmerel.smseedsearch;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TinyMTTest {

    /**
     * Expected values were worked out by a separate 32-bit implementation of the TinyMT32
     * definition (mat1 0x8f7011ee, mat2 0xfc78ff1f, tmat 0x3793fdff), not by this class.
     */
    @Test
    public void followsTinyMT32() {
        TinyMT mt = new TinyMT();
        mt.SetStatus(0x11112222L, 0x33334444L, 0x55556666L, 0x77778888L);
        assertEquals(0x6611ff00L, mt.GetTemperedValue());
        mt.NextState();
        assertEquals(0xe6aaa2b8L, mt.GetTemperedValue());
        mt.NextState();
        assertEquals(0x150e51a0L, mt.GetTemperedValue());
        mt.NextState();
        assertEquals(0xf63d50f2L, mt.GetTemperedValue());
        assertEquals(0xf63d50f2L % 25, mt.GetTemperedValue(25));
        for (int i = 3; i < 1000; ++i) mt.NextState();
        assertEquals(0x8e21e2bfL, mt.GetTemperedValue());
        assertEquals(1000, mt.GetCount());
    }
}
