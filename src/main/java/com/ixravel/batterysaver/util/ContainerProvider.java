package com.ixravel.batterysaver.util;

import com.google.android.gms.tagmanager.a_2;

public class ContainerProvider
{
	public static a_2 getContainer()
	{
		return GtmHelper.getContainer();
	}
}
