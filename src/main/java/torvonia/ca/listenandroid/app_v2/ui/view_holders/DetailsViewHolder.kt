/*
 * Builds the header card of a details screen for a show, clip or playlist, filling image, titles,
 * description, air date, the playback and download buttons and the action containers from one
 * Details entity. bind must run first: it captures the entity in every click listener and hides
 * the controls its type does not support. The update methods are then called separately as
 * favourite, bookmark, download, reminder and player state change, and each redraws only its own
 * icon and label. Clicks are forwarded to the constructor callbacks, and the download and play
 * containers pass their clicks on to the button views.
 */
package torvonia.ca.listenandroid.app_v2.ui.view_holders

import android.text.Layout
import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import torvonia.ca.listenandroid.app_v2.R
import torvonia.ca.listenandroid.app_v2.databinding.ItemDetailsBinding
import torvonia.ca.listenandroid.app_v2.util.Dimens
import torvonia.ca.listenandroid.app_v2.util.TimeUtil
import torvonia.ca.listenandroid.app_v2.util.addHtmlTagsToUrl
import torvonia.ca.listenandroid.app_v2.util.getPaidContentMessage
import torvonia.ca.listenandroid.app_v2.util.isNumeric
import torvonia.ca.listenandroid.app_v2.util.loadImageWithGlide
import torvonia.ca.listenandroid.app_v2.util.setIsVisible
import torvonia.ca.listenandroid.app_v2.util.textWithHtmlSupport
import torvonia.ca.listenandroid.data.database.entities.Details
import torvonia.ca.listenandroid.data.database.entities.DetailsType
import torvonia.ca.listenandroid.media.util.PlayerState

class DetailsViewHolder(
	private val binding: ItemDetailsBinding,
	private val onShowMore: (String) -> Unit,
	private val onPlayPause: (Details) -> Unit,
	private val onFavourite: (Details) -> Unit,
	private val onBookmark: (Details) -> Unit,
	private val onDownload: (Details) -> Unit,
	private val onReminder: (Details) -> Unit,
	private val onSubscribe: (Details) -> Unit,
	private val onShare: (Details) -> Unit,
	private val onSignIn: () -> Unit
) : RecyclerView.ViewHolder(binding.root) {

	/**
	 * Only hides containers: except for subscribe, which is shown or hidden from rssUrl, nothing
	 * here turns a container back on. Shows lose bookmark and download, and podcasts also lose the
	 * reminder. Clips lose favourite, reminder and subscribe, and non-podcast clips also lose
	 * download. Playlists keep only favourite, share and play.
	 */
	private fun hideControls(details: Details) {
		when(details.type) {
			DetailsType.SHOW -> {
				binding.clDetailsBookmarkContainer.visibility = View.GONE
				binding.clDetailsDownloadContainer.visibility = View.GONE
				if(details.isPodcast)
					binding.clDetailsReminderContainer.visibility = View.GONE
				binding.clDetailsSubscribeContainer.visibility =
					if (!details.rssUrl.isNullOrBlank()) View.VISIBLE else View.GONE
			}
			DetailsType.CLIP -> {
				binding.clDetailsFavouriteContainer.visibility = View.GONE
				binding.clDetailsReminderContainer.visibility = View.GONE
				binding.clDetailsSubscribeContainer.visibility = View.GONE
				if(!details.isPodcast) {
					binding.clDetailsDownloadContainer.visibility = View.GONE
				}
			}
			DetailsType.PLAYLIST -> {
				binding.clDetailsBookmarkContainer.visibility = View.GONE
				binding.clDetailsDownloadContainer.visibility = View.GONE
				binding.clDetailsReminderContainer.visibility = View.GONE
				binding.clDetailsSubscribeContainer.visibility = View.GONE
			}
		}
	}

	/**
	 * Label precedence: a match with the current media wins over the type-based label. For
	 * example, a live show whose id equals the current media's id reads pause while playing and
	 * play-live otherwise. A non-live show whose parentId matches reads pause or resume.
	 */
	private fun updatePlayTextView(details: Details, playerState: PlayerState) {
		with(binding.tvDetailsPlay) {
			val isLive = details.isLive
			// non-live shows and playlists match the current media by parent, everything else by id
			val isCurrentMedia = if (!isLive && details.type != DetailsType.CLIP) {
				playerState.currentMedia?.parentId == details.parentId
			} else {
				playerState.currentMedia?.id == details.id
			}
			// Only a Ready state can count as playing; any other PlayerState is treated as
			// stopped.
			val isPlaying = playerState is PlayerState.Ready && playerState.isPlaying
			if (isLive && isCurrentMedia) {
				this.text = if (isPlaying) context.getString(R.string.major_details_pause) else context.getString(R.string.major_details_play_live)
				return
			} else if (!isLive && isCurrentMedia) {
				this.text = if (isPlaying) context.getString(R.string.major_details_pause) else context.getString(R.string.major_details_resume)
				return
			}

			// Reached only when this item is not the current media, so the label depends on type
			// alone.
			this.text = when (details.type) {
				DetailsType.SHOW ->
					if (details.isLive) context.getString(R.string.major_details_play_live)
					else if (details.isPodcast) context.getString(R.string.major_details_listen_latest)
					else context.getString(R.string.major_details_listen)

				DetailsType.CLIP -> context.getString(R.string.major_details_listen_clip)
				DetailsType.PLAYLIST -> context.getString(R.string.major_details_listen_playlist)
			}
		}
	}

	private fun setShowMoreVisibility(visible: Boolean) {
		// INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when
		// the ellipsis check runs after the first draw.
		binding.btDetailsShowMore.visibility = if (visible) View.VISIBLE else View.INVISIBLE
	}

	private fun onReminderClick(details: Details, view : View) {
		// The spinner stays on until updateReminderButton hides it, so the caller is expected to
		// report the result there.
		binding.pbDetailsReminderLoading.setIsVisible(true)
		onReminder.invoke(details)
	}

	private fun onShowMoreClick(details: Details, view : View) {
		onShowMore.invoke(details.description)
	}

	private fun onFavouriteClick(details: Details, view : View) {
		onFavourite.invoke(details)
	}

	private fun onBookmarkClick(details: Details, view : View) {
		onBookmark.invoke(details)
	}

	private fun onSubscribeClick(details: Details, view : View) {
		onSubscribe.invoke(details)
	}

	private fun onShareClick(details: Details, view : View) {
		onShare.invoke(details)
	}

	private fun invokeDownload(details: Details) {
		onDownload.invoke(details)
	}

	private fun invokePlayPause(details: Details) {
		onPlayPause.invoke(details)
	}

	private fun invokeDownloadSignIn() { onSignIn.invoke() }

	fun bind(details: Details) {
		with(binding.tvDetailsShowTitle.context) {
			binding.ivDetailsImage.loadImageWithGlide(details.imageUrl, Dimens.ImageWidths.MEDIUM, Dimens.ImageRatios.Ratio1x1)
			//update titles and description
			binding.llDetailsPaidContentHeaderContainer.setIsVisible(details.isSponsored)
			binding.iPaidContentMessage.root.setIsVisible(details.isSponsored)
			if(details.isSponsored) {
				// The sponsor message gets a link with the text "Click Here" and is rendered with
				// HTML support so that link can appear as a link.
				val paidContentMessage = getPaidContentMessage(details.sponsorName, this).addHtmlTagsToUrl("Click Here")
				binding.iPaidContentMessage.tvItemPaidContentMessage.textWithHtmlSupport(paidContentMessage)
			}
			// Order matters: a live podcast is labelled "Live", because isLive is checked before
			// isPodcast.
			binding.tvDetailsPageTitle.text = when{
				details.isLive -> "Live"
				details.isPodcast -> "Podcast"
				details.type == DetailsType.PLAYLIST -> "Playlist"
				else -> "On Demand"
			}
			binding.tvDetailsShowTitle.text = when {
				details.type == DetailsType.PLAYLIST -> details.mediaDisplayTitle
				// The host is added through a format string only when it is non-blank; otherwise
				// the bare title is used.
				details.host.isNullOrBlank().not() -> getString(R.string.details_title_with_host, details.title, details.host)
				else -> details.title
			}
		}
		binding.tvDetailsDescription.text = details.description
		// show the "show more" button only when the description does not fit
		binding.tvDetailsDescription.onDrew { setShowMoreVisibility(it) }

		// Duration is shown only for clips; for other types the view keeps whatever text it
		// already had.
		if(details.type == DetailsType.CLIP) binding.tvDetailsPlayInfo.text = TimeUtil.getPrettySecondsShort(details.duration)

		if(details.type ==DetailsType.CLIP){
			binding.tvDetailsAirDate.text = TimeUtil.getFullDate(
				if(details.airDate < details.releaseDate) {
					details.releaseDate
				} else {
					details.airDate
				}
			)
			binding.tvDetailsAirDate.setIsVisible(true)
		} else {
			binding.tvDetailsAirDate.setIsVisible(false)
		}

		// Items without their own media URL play through their parent, so the playback button is
		// keyed to parentId.
		val id = if(details.mediaUrl.isNullOrBlank().not()) details.id else details.parentId

		binding.itemDetailsPlaybackButton.setMediaId(id, details.isExclusiveContent)
		binding.itemDetailsPlaybackButton.setOnPlayPauseAction {
			invokePlayPause(details)
		}
		binding.itemDetailsPlaybackButton.setOnSignInAction {
			invokeDownloadSignIn()
		}

		// The download button takes an Int id, so it is set up only for clips whose id is numeric;
		// other items leave it unconfigured.
		if(details.type == DetailsType.CLIP && details.id.isNumeric()) {
			binding.itemDetailsDownloadButton.setClipId(details.id.toInt(), details.isExclusiveContent)
			binding.itemDetailsDownloadButton.setOnDownloadAction {
				invokeDownload(details)
			}
			binding.itemDetailsDownloadButton.setOnSignInAction {
				invokeDownloadSignIn()
			}
		}

		//hide controls not supported by this type
		hideControls(details)

		//assign onclick events
		binding.btDetailsShowMore.setOnClickListener { onShowMoreClick(details, it) }
		binding.clDetailsFavouriteContainer.setOnClickListener { onFavouriteClick(details, it) }
		binding.clDetailsBookmarkContainer.setOnClickListener { onBookmarkClick(details, it) }
		binding.clDetailsSubscribeContainer.setOnClickListener { onSubscribeClick(details, it) }
		binding.clDetailsShareContainer.setOnClickListener { onShareClick(details, it) }
		// The download and play containers pass their clicks to the button views, which act as the
		// click listeners, so a tap anywhere in the container behaves like a tap on the button.
		binding.clDetailsDownloadContainer.setOnClickListener(binding.itemDetailsDownloadButton)
		binding.clDetailsPlayContainer.setOnClickListener(binding.itemDetailsPlaybackButton)
		binding.clDetailsReminderContainer.setOnClickListener { onReminderClick(details, it) }
	}

	/**
	 * Swaps both icon and label together so they never disagree; the same pattern is used for
	 * favourite, download and reminder.
	 */
	fun updateBookmarkButton(isBookmark: Boolean) {
		with(binding.ivDetailsBookmark.context) {
			binding.ivDetailsBookmark.setImageDrawable(
				getDrawable(
					if (isBookmark) {
						R.drawable.ic_bookmark_listen_primary_active
					} else {
						R.drawable.ic_bookmark_listen_primary
					}
				)
			)
			binding.tvDetailsBookmark.text =
				if (isBookmark) {
					getString(R.string.details_bookmarked)
				} else {
					getString(R.string.details_bookmark)
				}
		}
	}

	fun updateDownloadButton(isDownloaded: Boolean, isUserSignedIn: Boolean) {
		with(binding.tvDetailsDownload.context) {
			// The button gets the sign-in state too, so it can pick between its download and
			// sign-in actions set in bind.
			binding.itemDetailsDownloadButton.updateButtonState(isDownloaded, isUserSignedIn)
			binding.tvDetailsDownload.text =
				if (isDownloaded) {
					getString(R.string.details_downloaded)
				} else {
					getString(R.string.details_download)
				}
		}
	}

	fun updateFavouriteButton(isFavourite: Boolean) {
		with(binding.ivDetailsFavourite.context) {
			binding.ivDetailsFavourite.setImageDrawable(
				getDrawable(
					if (isFavourite) {
						R.drawable.ic_like_listen_primary_active
					} else {
						R.drawable.ic_like_listen_primary
					}
				)
			)
			binding.tvDetailsFavourite.text = if (isFavourite) getString(R.string.details_favoured) else getString(R.string.details_favourite)
		}
	}

	fun updateHasPlayableContent(hasPlayableContent: Boolean) {
		// Hides the whole play container, including its label and button, when nothing can be
		// played.
		binding.clDetailsPlayContainer.setIsVisible(hasPlayableContent)
	}

	fun updatePlayButton(
		details: Details, playerState: PlayerState,
		isUserSignedIn: Boolean,
		respondToParentId: Boolean) {
		// The button decides its own icon from the player state, and respondToParentId says
		// whether a parent-level match counts. The label is recomputed from the same state right
		// after.
		binding.itemDetailsPlaybackButton.updateButtonState(playerState, isUserSignedIn, respondToParentId)
		updatePlayTextView(details, playerState)
	}

	fun updateReminderButton(isSet: Boolean) {
		with(binding.ivDetailsReminder.context){
			binding.ivDetailsReminder.setImageDrawable(
				getDrawable(
					if (isSet) {
						R.drawable.ic_reminder_listen_primary_on
					} else {
						R.drawable.ic_reminder_listen_primary_off
					}
				)
			)
			binding.tvDetailsReminder.text = if(isSet) {
				getString(R.string.details_reminder_set)
			} else {
				getString(R.string.major_details_auto_download)
			}
			// Ends the loading state started by onReminderClick.
			binding.pbDetailsReminderLoading.setIsVisible(false)
		}
	}

	private fun isTextEllipsized(textView: TextView): Boolean {
		// Before the first layout there is no Layout, so the text is treated as not ellipsized.
		val layout: Layout = textView.layout ?: return false
		// Only the last visible line is checked, since that is where truncation of a line-limited
		// TextView puts the ellipsis.
		return layout.getEllipsisCount(layout.lineCount - 1) > 0
	}

	/**
	 * Runs the check once, just before the next draw, when the layout is known. It removes itself
	 * after the first call so later frames don't repeat it. Returning true lets that frame draw
	 * normally.
	 */
	private fun TextView.onDrew(onIsEllipsized: (Boolean) -> Unit) {
		this.viewTreeObserver.addOnPreDrawListener(object :
			ViewTreeObserver.OnPreDrawListener {
			override fun onPreDraw(): Boolean {
				if (isTextEllipsized(this@onDrew)) {
					onIsEllipsized.invoke(true)
				} else {
					onIsEllipsized.invoke(false)
				}
				this@onDrew.viewTreeObserver.removeOnPreDrawListener(this)
				return true
			}
		})
	}

	fun unbind() {
		// Clears the image when the holder is recycled, so a stale picture does not show before
		// the next load.
		binding.ivDetailsImage.setImageDrawable(null)
	}
}
