/*
 * Defines a single achievement whose progress is the user's invite count, read from the invite
 * repository, against a target of one. Visibility is handed to the inherited isAchieved, so the
 * achievement stays hidden until that reports true.
 */
package nl.talririx.models.data.achievement;

import android.content.Context;

import cv.InviteRepository;

import nl.talririx.R;
import nl.talririx.fmcore.data.model.achievement.Achievement;
import nl.talririx.models.data.invite.InviteDetails;

import kotlin.jvm.internal.Intrinsics;

public final class RecruiterAchievement extends Achievement {
    /**
     * The private constructor makes this the only instance.
     */
    public static final RecruiterAchievement INSTANCE = new RecruiterAchievement();

    private RecruiterAchievement() {
        super("recruiter-1", R.string.recruiter, R.string.recruiter_desc, R.string.recruiter_achievement_desc, R.drawable.ic_achievement_recruiter);
    }

    @Override
    public int getCurrentScore(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        InviteDetails details = InviteRepository.getInviteDetails(context);
        // When no invite details are stored, the score counts as 0 rather than failing.
        return details != null ? details.getCount() : 0;
    }

    @Override
    public int getAchievableScore(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Fixed target: one invite completes the achievement.
        return 1;
    }

    @Override
    public boolean isVisible(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return isAchieved(context);
    }
}
