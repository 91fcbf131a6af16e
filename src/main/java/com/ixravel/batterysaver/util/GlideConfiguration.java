package com.ixravel.batterysaver.util;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.module.GlideModule;

/**
 * Configuration object for Glide to configure external parts of it
 */
public class GlideConfiguration implements GlideModule
{
	/**
	 * Apply the GlideBuilder at app level to configure options and default types
	 *
	 * @param context - Context to access Android features
	 * @param builder - GlideBuilder to apply options to
	 */
	@Override
	public void applyOptions( final Context context, final GlideBuilder builder )
	{
		// configure glide
		builder.setDecodeFormat( com.bumptech.glide.load.DecodeFormat.PREFER_ARGB_8888 );
	}

	/**
	 * Register component overrides -- nothing is registered here
	 *
	 * @param context - Context to access Android features
	 * @param glide   - Glide to apply component to
	 */
	@Override
	public void registerComponents( final Context context, final Glide glide )
	{
	}
}
