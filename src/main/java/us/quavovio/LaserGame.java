package us.quavovio;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.Random;

/**
 * Draws a pointer sprite that moves toward random targets by speed pixels per frame. A touch near
 * it scores a point and moves it elsewhere.
 */
public class LaserGame extends SurfaceView implements SurfaceHolder.Callback
{
	private SurfaceHolder holder;
	/**
	 * These are static, so all instances share them, and position and sprites carry over when a
	 * new view is built.
	 */
	private static Bitmap pointerBitmap;
	private static Bitmap backgroundBitmap;
	private static int pointerX = 0;
	private static int pointerY = 0;
	private static int screenWidth;
	private static int screenHeight;
	private static int targetX = 0;
	private static int targetY = 0;
	private static int maxX = 0;
	private static int maxY = 0;
	private int speed = 10;
	private int sizeDivisor = 5;
	private int score = 0;
	private Random random = new Random();
	private SharedPreferences prefs;

	public LaserGame(Context context, AttributeSet attrs)
	{
		super(context, attrs);

		prefs = context.getSharedPreferences(context.getPackageName(),Context.MODE_PRIVATE);

		// A stored size of 0..5 gives a divisor of 7..2. The default 2 gives 5, so a
		// 1080-pixel-wide screen gets a 216-pixel square pointer.
		sizeDivisor = 7 - prefs.getInt("size",2);
		// A stored speed of 0..5 maps to 4..14 pixels per frame, and the default 2 gives 8.
		speed = (prefs.getInt("speed",2) * 2) + 4;

		holder = getHolder();
		holder.addCallback(this);

		holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

		screenWidth = getResources().getDisplayMetrics().widthPixels;
		screenHeight = getResources().getDisplayMetrics().heightPixels;

		if (prefs.getInt("pointer",0) == 2)
		{
			pointerBitmap = scaleBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.mouse2),screenWidth/sizeDivisor,screenWidth/sizeDivisor);	
		}
		else if (prefs.getInt("pointer",0) == 1)
		{
			pointerBitmap = scaleBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.mouse1),screenWidth/sizeDivisor,screenWidth/sizeDivisor);	
		}
		else
		{
			pointerBitmap = scaleBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.pixel),screenWidth/sizeDivisor,screenWidth/sizeDivisor);
		}

		backgroundBitmap = scaleBitmap(BitmapFactory.decodeResource(
				getResources(), R.drawable.background), screenWidth,
				screenHeight);

		// The pointer's top-left corner stays within 0..maxX and 0..maxY so the sprite is fully on
		// screen. Both must be positive, or nextInt throws, so maxY is at least 1 where the sprite
		// is taller than a landscape screen.
		maxX = screenWidth - pointerBitmap.getWidth();
		maxY = Math.max(1, screenHeight - pointerBitmap.getHeight());

		randomizeTargetX();
		randomizeTargetY();
	}

	private void randomizeTargetX()
	{
		targetX = random.nextInt(maxX);
	}

	private void randomizeTargetY()
	{
		targetY = random.nextInt(maxY);
	}

	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height)
	{
	}

	/**
	 * Movement happens here, so the pointer advances once per invalidate from the game loop.
	 */
	@Override
	protected void onDraw(Canvas canvas)
	{
		if (canvas != null && pointerBitmap != null)
		{
			canvas.drawBitmap(backgroundBitmap, 0, 0, null);

			canvas.drawBitmap(pointerBitmap, pointerX, pointerY, null);

			// Being within speed pixels of the target counts as arrival, so the pointer never
			// overshoots back and forth. Each axis picks its own new target.
			if (pointerX < (targetX-speed))
			{
				// The target is further to the right so we move right.
				pointerX += speed;
			}
			else if (pointerX > (targetX+speed))
			{
				// The target is further to the left so we move left.
				pointerX -= speed;
			}
			else
			{
				// The target has been reached so create a new one.
				randomizeTargetX();
			}

			if (pointerY < (targetY-speed))
			{
				// The target is further down so we move down.
				pointerY += speed;
			}
			else if (pointerY > (targetY+speed))
			{
				// The target is further up so we move up.
				pointerY -= speed;
			}
			else
			{
				// The target has been reached so create a new one.
				randomizeTargetY();
			}

		}
	}

	public Bitmap scaleBitmap(Bitmap bitmapToScale, int newWidth, int newHeight)
	{
		if (bitmapToScale == null)
			return null;
		{
			// get the original width and height
			int width = bitmapToScale.getWidth();
			int height = bitmapToScale.getHeight();

			// create a matrix for the manipulation
			Matrix matrix = new Matrix();

			// resize the bitmap
			matrix.postScale(((float) newWidth) / width, ((float) newHeight)
					/ height);

			// recreate the new Bitmap and set it back
			return (Bitmap.createBitmap(bitmapToScale, 0, 0, width, height,
					matrix, false));
		}
	}

	public void surfaceCreated(SurfaceHolder holder)
	{
		try
		{
			// SurfaceView skips onDraw by default, and this enables it so invalidate reaches
			// onDraw.
			setWillNotDraw(false);
		}
		catch (Exception e)
		{
		}
	}

	public void surfaceDestroyed(SurfaceHolder holder)
	{
	}

	public void redraw()
	{
		invalidate();
	}

	public void onPointerTouched(float x, float y)
	{
		// A hit is any touch on the sprite: within one pointer width right of and below its top-left
		// corner. Width is used for both axes because the sprite is scaled square.
		if ((x > pointerX && x < pointerX + screenWidth/sizeDivisor)&&(y > pointerY && y < pointerY + screenWidth/sizeDivisor))
		{
			// Only the position jumps, and the pending targets stay, so movement resumes toward
			// them.
			pointerX = random.nextInt(maxX);
			pointerY = random.nextInt(maxY);
			
			score++;
			GameActivity.updateScore(score);
		}
	}
}
