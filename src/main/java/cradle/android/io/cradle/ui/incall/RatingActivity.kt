/*
 * Lets the user rate from one to five stars, optionally pick one of four issues, and returns the
 * choice to the caller as an activity result. Each star click starts a tick stream from
 * getAnimation, and doAnimation maps each tick to one star, growing it and raising ratingStar step
 * by step up to the clicked count. The ObservableFields are handed to the data binding in onCreate
 * and updated by the click handlers. onSubmitClicked refuses to finish while ratingStar is 0, and
 * otherwise sets the result and closes after a one-second pause.
 */
package cradle.android.io.cradle.ui.incall

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.databinding.ObservableField

import cradle.android.io.cradle.R
import cradle.android.io.cradle.application.CradleApplication
import cradle.android.io.cradle.databinding.ActivityRatingBinding
import cradle.android.io.cradle.di.activity.ActivityModule
import cradle.android.io.cradle.ui.base.ActionActivity
import cradle.android.io.cradle.utils.d
import cradle.android.io.cradle.utils.SnackbarUtils

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

class RatingActivity : ActionActivity() {


    /**
     * Subscription of the star animation now running; each star click disposes it before starting
     * a new one, so an older stream stops driving the stars.
     */
    private var disposable: Disposable? = null
    private val issue = ObservableField<Int>()
    private val rating = ObservableField<String>()
    private val ratingStar = ObservableField<Int>()
    private val commentVisible = ObservableField<Boolean>()

    /**
     * Ticks spent on each star; a click on star n asks getAnimation for n * step ticks.
     */
    private val step = 12L
    /**
     * Scale a star starts from when its turn comes; it grows linearly to 1 over step ticks.
     */
    private val start = 0.5f

    /**
     * Advances the star animation by one tick: idx 1..12 belongs to one_star, 13..24 to two_stars
     * and so on, scaled as start + offset * (1 - start) / step. For example idx 13 scales
     * two_stars to 0.5 + 1 * 0.5 / 12 ≈ 0.54, while idx 12 has left one_star at exactly 1.0. With
     * forRating the rating follows the star being drawn, so ratingStar reaches the clicked count
     * only on the final tick; idx 0 or above 60 matches no branch.
     */
    private fun doAnimation(idx: Long, forRating: Boolean = false) {
        when {

            idx <= 1 * step && idx > 0 * step -> {
                if (forRating) {
                    if (ratingStar.get() != 1) {
                        ratingStar.set(1)
                    }
                }
                findViewById<ImageView>(R.id.one_star).scaleX = (start + idx.toFloat() * (1 - start)/step)
                findViewById<ImageView>(R.id.one_star).scaleY = (start + idx.toFloat() * (1 - start)/step)
            }
            idx <= 2 * step && idx > 1 * step -> {
                if (forRating) {
                    if (ratingStar.get() != 2) {
                        ratingStar.set(2)
                    }
                }
                findViewById<ImageView>(R.id.two_stars).scaleX = (start + (idx - 1 * step) * (1 - start)/step)
                findViewById<ImageView>(R.id.two_stars).scaleY = (start + (idx - 1 * step) * (1 - start)/step)
            }
            idx <= 3 * step && idx > 2 * step -> {
                if (forRating) {
                    if (ratingStar.get() != 3) {
                        ratingStar.set(3)
                    }
                }
                findViewById<ImageView>(R.id.three_stars).scaleX = (start + (idx - 2 * step) * (1 - start)/step)
                findViewById<ImageView>(R.id.three_stars).scaleY = (start + (idx - 2 * step) * (1 - start)/step)
            }
            idx <= 4 * step && idx > 3 * step -> {
                if (forRating) {
                    if (ratingStar.get() != 4) {
                        ratingStar.set(4)
                    }
                }
                findViewById<ImageView>(R.id.four_stars).scaleX = (start + (idx - 3 * step) * (1 - start)/step)
                findViewById<ImageView>(R.id.four_stars).scaleY = (start + (idx - 3 * step) * (1 - start)/step)
            }
            idx <= 5 * step && idx > 4 * step -> {
                if (forRating) {
                    if (ratingStar.get() != 5) {
                        ratingStar.set(5)
                    }
                }
                findViewById<ImageView>(R.id.five_stars).scaleX = (start + (idx - 4 * step) * (1 - start)/step)
                findViewById<ImageView>(R.id.five_stars).scaleY = (start + (idx - 4 * step) * (1 - start)/step)
            }

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        d("$this onCreate")
        super.onCreate(savedInstanceState)
        val binding = ActivityRatingBinding.inflate(layoutInflater)
        binding.ratingactiviy = this
        binding.issue = issue
        binding.rating = rating
        binding.ratingStar = ratingStar
        binding.commentVisible = commentVisible



        // Seeded after the binding receives the fields; issue must be non-null because
        // onSubmitClicked unwraps it with !!, and ratingStar 0 means no star has been chosen yet.
        issue.set(0)
        rating.set("")
        ratingStar.set(0)
        commentVisible.set(false)


        setContentView(binding.root)
    }

    /**
     * Adds an ActivityModule for this activity to the application component and injects into it.
     */
    override fun setupActivityComponent() {
        super.setupActivityComponent()
        CradleApplication.get().appComponent.plus(ActivityModule(this)).inject(this)
    }

    /**
     * Shown when submit is pressed before any star; the activity stays open.
     */
    private fun feedbackNeeded() {
        val message = resources.getString(R.string.cd_feedback_helps)
        SnackbarUtils.showSnackbar(this, message)
    }

    /**
     * Emits every 10 ms and is limited by take(l). The value is shifted by one so the first tick is
     * 1, which lands in the first star's range. The doOnComplete block sets every star back to full size.
     */
    private fun getAnimation(l : Long ) : Flowable<Long>{
        return Flowable.interval(10, TimeUnit.MILLISECONDS).take(l).observeOn(AndroidSchedulers.mainThread()).doOnComplete {
            findViewById<ImageView>(R.id.one_star).scaleX = 1f
            findViewById<ImageView>(R.id.one_star).scaleY = 1f
            findViewById<ImageView>(R.id.two_stars).scaleX = 1f
            findViewById<ImageView>(R.id.two_stars).scaleY = 1f
            findViewById<ImageView>(R.id.three_stars).scaleX = 1f
            findViewById<ImageView>(R.id.three_stars).scaleY = 1f
            findViewById<ImageView>(R.id.four_stars).scaleX = 1f
            findViewById<ImageView>(R.id.four_stars).scaleY = 1f
            findViewById<ImageView>(R.id.five_stars).scaleX = 1f
            findViewById<ImageView>(R.id.five_stars).scaleY = 1f
        }.map{it + 1}
    }
    /**
     * Returns RATING (1 to 5) and, when an issue was chosen, ISSUE as that issue's string, e.g.
     * issue 2 sends the text of cd_call_issue_2. The thanks section is shown and finish runs once
     * the single one-second tick arrives.
     */
    fun onSubmitClicked(view: View) {
        if (ratingStar.get() != 0){
            findViewById<LinearLayout>(R.id.thanking_for_rating_section).visibility = View.VISIBLE
            val returnIntent = Intent()
            returnIntent.putExtra("RATING", ratingStar.get())
            if (issue.get()!! > 0){
                returnIntent.putExtra("ISSUE", when (issue.get()) {
                    1 -> resources.getString(R.string.cd_call_issue_1)
                    2 -> resources.getString(R.string.cd_call_issue_2)
                    3 -> resources.getString(R.string.cd_call_issue_3)
                    4 -> resources.getString(R.string.cd_call_issue_4)
                    else ->""
                })

            }
            setResult(Activity.RESULT_OK, returnIntent)
            Observable.interval(1000, TimeUnit.MILLISECONDS).take(1).subscribe { finish() }
        } else feedbackNeeded()
    }


    fun onOneStarClicked(view: View) {
        rating.set(resources.getString(R.string.cd_desc_1_star))
        // Disposes only a live subscription; on the first click disposable is null and the safe
        // call does nothing.
        if (disposable?.isDisposed != true){
            disposable?.dispose()
        }
        // Ratings of one to three stars turn commentVisible on and keep any issue already chosen.
        commentVisible.set(true)
        // One star needs 12 ticks: one_star grows from about 0.54 to 1.0 and ratingStar becomes 1.
        disposable = getAnimation(step * 1).subscribe { doAnimation(it, true)
        }



    }

    fun onTwoStarClicked(view: View) {
        rating.set(resources.getString(R.string.cd_desc_2_stars))
        if (disposable?.isDisposed != true){
            disposable?.dispose()
        }
        commentVisible.set(true)
        disposable = getAnimation(step * 2).subscribe { doAnimation(it, true)
        }
    }


    fun onThreeStarClicked(view: View) {
        rating.set(resources.getString(R.string.cd_desc_3_stars))
        if (disposable?.isDisposed != true){
            disposable?.dispose()
        }
        commentVisible.set(true)
        // Three stars run 36 ticks: one_star on 1..12, two_stars on 13..24, three_stars on 25..36,
        // with ratingStar rising 1, 2, 3.
        disposable = getAnimation(step * 3).subscribe { doAnimation(it, true)
        }

    }


    fun onFourStarClicked(view: View) {
        rating.set(resources.getString(R.string.cd_desc_4_stars))
        // High ratings clear any chosen issue, so a submit right after carries no ISSUE extra.
        issue.set(0)
        if (disposable?.isDisposed != true){
            disposable?.dispose()
        }
        commentVisible.set(false)
        disposable = getAnimation(step * 4).subscribe { doAnimation(it, true)
        }
    }


    fun onFiveStarClicked(view: View) {
        rating.set(resources.getString(R.string.cd_desc_5_stars))
        // Same reset as four stars; five stars run 60 ticks, the most doAnimation handles.
        issue.set(0)
        if (disposable?.isDisposed != true){
            disposable?.dispose()
        }
        commentVisible.set(false)
        disposable = getAnimation(step * 5).subscribe { doAnimation(it, true)
        }
    }

    /**
     * Issue handlers store 1 to 4; onSubmitClicked maps the number to its string resource.
     */
    fun onClickIssue1(view: View) {
        issue.set(1)
    }


    fun onClickIssue2(view: View) {
        issue.set(2)
    }

    fun onClickIssue3(view: View) {
        issue.set(3)
    }

    fun onClickIssue4(view: View) {
        issue.set(4)
    }





}
