/*
 * Keeps a four-word generator state and a step counter. SetStatus seeds the state and resets the
 * counter, NextState advances one step and counts it, and GetTemperedValue reads an output without
 * changing the state. CopyStatus copies both state and counter, so two instances go on from the
 * same step.
 */
package app.calmerel.smseedsearch;

public class TinyMT {
	long m_Mat1 = 0x8f7011eeL;
	long m_Mat2 = 0xfc78ff1fL;
	long m_Tmat = 0x3793fdffL;
	long[] m_Status = new long[4];
	int m_Count;

	public TinyMT(){
		for( int i = 0; i < 4; ++i )m_Status[i] = 0;
	}

	public int GetCount(){
		return m_Count;
	}

	public void SetStatus( long s0, long s1, long s2, long s3 ){
		m_Status[0] = s0;
		m_Status[1] = s1;
		m_Status[2] = s2;
		m_Status[3] = s3;
		m_Count = 0;
	}

	public void CopyStatus( TinyMT source ){
		m_Status[0] = source.m_Status[0];
		m_Status[1] = source.m_Status[1];
		m_Status[2] = source.m_Status[2];
		m_Status[3] = source.m_Status[3];
		m_Count = source.m_Count;
	}

	public long GetTemperedValue(){
		long t0 = m_Status[3];
		long t1 = (m_Status[0] + (m_Status[2] >> 8))&0xffffffffL;
		t0 ^= t1;

		if( (0x00000001L & t1) != 0 ){
			t0 ^= m_Tmat;
		}
		return t0;
	}

	public long GetTemperedValue( int range ){
		// range must be non-zero, or the long remainder throws ArithmeticException; with range 25,
		// a non-negative output maps into 0..24.
		return GetTemperedValue() % range;
	}

	public void NextState(){
		long x = (m_Status[0] & 0x7fffffffL) ^ m_Status[1] ^ m_Status[2];
		long y = m_Status[3];

		long temp;

		temp = x<<1;
		x ^= temp;
		temp = y>>1;
		y ^= temp ^ x;
		// Each stored word is masked to 32 bits because the left shifts above can carry bits past
		// bit 31 in a long.
		m_Status[0] = m_Status[1]&0xffffffffL;
		m_Status[1] = m_Status[2]&0xffffffffL;
		m_Status[2] = (x ^ (y << 10))&0xffffffffL;
		m_Status[3] = y&0xffffffffL;
		if( (0x00000001L&y) != 0 ) {
			m_Status[1] ^= m_Mat1;
			m_Status[2] ^= m_Mat2;
		}

		++m_Count;
	}
}
