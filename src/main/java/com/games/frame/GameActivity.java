package com.games.frame;

import android.os.Bundle;

public class GameActivity extends android.app.Activity
{

    protected void onCreate(final Bundle savedInstanceState)
    {
        // The activity is handed to GameFrame before super.onCreate runs.
        GameFrame.getInstince().SetActivity(this);

        super.onCreate(savedInstanceState);
    }

}
