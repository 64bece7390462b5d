// Stand-in for Google Play Games services (not served here): loaded players.
package com.google.android.gms.games;

import com.google.android.gms.common.data.DataBuffer;

import java.util.List;

public class PlayerBuffer extends DataBuffer<Player> {
	public PlayerBuffer(List<Player> players) {
		super(players);
	}
}
