/*
 * Shows one row per time limit that applies today, and each row can open a picker of reward
 * durations. Binding builds the picker's labels with CircleUIHelper and preselects the option that
 * matches the reward buffered for that category. Tapping the row opens or closes it, and tapping
 * its header button either opens the picker or saves the picked value. Saving stores the extra
 * minutes per position, adds, updates or removes a TimeLimitReward in the caller's
 * selectedRewardList and in bufferRewardMap, and turns the bottom sheet's header button on or off.
 * Expanded state lives on the TimeLimit objects, and previousOpenPosition records the row to close
 * when another opens.
 */
package com.torvilor.netgearup.core.view.circlemodule.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.circle.util.CircleUIHelper;
import com.torvilor.netgearup.core.model.vo.circle.Profile;
import com.torvilor.netgearup.core.model.vo.circle.TimeLimit;
import com.torvilor.netgearup.core.model.vo.circle.TimeLimitReward;
import com.torvilor.netgearup.core.utils.DateUtils;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.utils.ProductTypeUtils;
import com.torvilor.netgearup.core.view.BaseActivity;
import com.torvilor.netgearup.databinding.LayoutRewardsBtmsheetBinding;
import com.torvilor.netgearup.databinding.RowRewardListBinding;
import com.torvilor.nhora.core.ResourceProvider;
import com.torvilor.nhora.ui.util.AndroidResourceProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class TimeLimitAdapter extends RecyclerView.Adapter<TimeLimitAdapter.ViewHolder> {

	private BaseActivity baseActivity;
	private final ResourceProvider resourceProvider;
	private LayoutInflater mLayoutInflater;
	/**
	 * todayApplicableTimeLimits supplies the rows and their expanded flags; todayLimits is only
	 * passed to CircleUIHelper to work out reward options and the global limit.
	 */
	private List<TimeLimit> todayApplicableTimeLimits, todayLimits;
	/**
	 * Caller-owned list, changed in place when a reward is saved or removed.
	 */
	private List<TimeLimitReward> selectedRewardList;
	/**
	 * Bottom sheet binding whose header button is coloured and made clickable while at least one
	 * reward is selected.
	 */
	private LayoutRewardsBtmsheetBinding layoutRewardsBtmsheetBinding;
	/**
	 * selSpinnerIndex is one value for the whole adapter, not one per row. Every bind resets it
	 * and every spin overwrites it, so the save click reads the row's own picker value instead.
	 */
	private int selSpinnerIndex = -1, previousOpenPosition = -1;
	/**
	 * Saved reward minutes for each position, all zero until a save. It is sized once from the row
	 * count at construction, and positions index it directly.
	 */
	private int[] rewardMinutesArray;
	private Profile rewardProfile;
	/**
	 * Rewards keyed by category; bind reads it to preselect the picker and also hands it to
	 * CircleUIHelper.getRewardTimeList.
	 */
	private HashMap<String, TimeLimitReward> bufferRewardMap = new HashMap<>();
	int themeColor;

	public TimeLimitAdapter(@NonNull BaseActivity baseActivity,
							@NonNull List<TimeLimit> todayApplicableTimeLimits,
							@NonNull List<TimeLimit> todayLimits,
							@NonNull Profile rewardProfile,
							@NonNull List<TimeLimitReward> selectedRewardList,
							@NonNull LayoutRewardsBtmsheetBinding layoutRewardsBtmsheetBinding) {
		NtgrLogger.ntgrLog("TimeLimitAdapter", "->RewardAdapter");
		this.todayApplicableTimeLimits = todayApplicableTimeLimits;
		this.baseActivity = baseActivity;
		this.resourceProvider = new AndroidResourceProvider(baseActivity);
		this.layoutRewardsBtmsheetBinding = layoutRewardsBtmsheetBinding;
		this.todayLimits = todayLimits;
		this.rewardProfile = rewardProfile;
		this.selectedRewardList = selectedRewardList;
		// Starting at zero makes each header show only the limit's own minutes until a reward is
		// saved.
		this.rewardMinutesArray = new int[todayApplicableTimeLimits.size()];
		this.themeColor = ContextCompat.getColor(baseActivity, ProductTypeUtils.isOrbi() ? R.color.orbi_blue : R.color.insight);
		// Collapses only the limits whose isEnabled() is TRUE; the rest keep whatever expanded
		// flag they came with.
		unPinAll();
	}

	@NonNull
	@Override
	public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		// The inflater is created from the first parent's context and reused for every later row.
		if (mLayoutInflater == null) {
			mLayoutInflater = LayoutInflater.from(parent.getContext());
		}

		RowRewardListBinding rowLayout = DataBindingUtil.inflate(mLayoutInflater, R.layout.row_reward_list, parent,
				false);
		return new ViewHolder(rowLayout);
	}

	@Override
	public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

		holder.rowRewardListBinding.txtSelRewardHeader.setText(CircleUIHelper.getCategoryName(baseActivity.routerStatusModel, todayApplicableTimeLimits.get(position)));
		// A null minutes value counts as 0 here.
		long rewardMin = 0;
		if(todayApplicableTimeLimits.get(position).getMinutes()!=null)
			 rewardMin = (long) todayApplicableTimeLimits.get(position).getMinutes();

		// Header shows base plus saved reward minutes, e.g. a 60-minute limit with 30 saved shows
		// the formatted value of 90.
		holder.rowRewardListBinding.txtBtnSelRewardHeader.setText(DateUtils.getHourMinuteFromMinutes(rewardMin + rewardMinutesArray[position],resourceProvider));
		if (todayApplicableTimeLimits.get(position).getCategory().equals("T")) {//avoids a null image for this category
			holder.rowRewardListBinding.backArrowSelRewardRow.setVisibility(View.GONE);
		} else {
			holder.rowRewardListBinding.backArrowSelRewardRow.setVisibility(View.VISIBLE);
			CircleUIHelper.setPlatformIcon(baseActivity, todayApplicableTimeLimits.get(position).getCategory(), holder.rowRewardListBinding.backArrowSelRewardRow);
		}

		TimeLimit currentTimeLimit = todayApplicableTimeLimits.get(position);

		List<String> rewardTimeList = CircleUIHelper.getRewardTimeList(currentTimeLimit, todayLimits, CircleUIHelper.getGlobalTimeLimit(todayLimits, rewardProfile.getWeekend()),baseActivity.routerStatusModel, rewardProfile, bufferRewardMap);
		int rewardArrSize = rewardTimeList.size();
		ArrayAdapter<String> adp1 = new ArrayAdapter<>(
				baseActivity.getAppContext(), android.R.layout.simple_spinner_item,
				rewardTimeList);
		// Preselection: when the buffered reward's minutes appear in getRewardTimeMinutes, that
		// index is used. For example, minutes found at index 2 start the picker at 2. A missing
		// reward, null minutes or a value not in the list all fall back to index 0.
		TimeLimitReward timeLimitReward = bufferRewardMap.get(currentTimeLimit.getCategory());
		int rewardMinutes = (timeLimitReward != null && timeLimitReward.getMinutes() != null) ? timeLimitReward.getMinutes() : 0;
		ArrayList<Integer> rewardTimeMinutes = new ArrayList<>(CircleUIHelper.getRewardTimeMinutes());

		if (rewardTimeMinutes.contains(rewardMinutes)) {

			selSpinnerIndex = rewardTimeMinutes.indexOf(rewardMinutes);

		} else {
			selSpinnerIndex = 0 ;
		}
		adp1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		// Old labels from a recycled row are cleared before the range changes, so they are never
		// checked against the new range.
		holder.rowRewardListBinding.timeSpinner.setDisplayedValues(null);
		holder.rowRewardListBinding.timeSpinner.setMinValue(0);

		// With an empty list, the range is reduced to the single value 0 and no labels are set.
		if(!rewardTimeList.isEmpty()) {
			holder.rowRewardListBinding.timeSpinner.setMaxValue(rewardTimeList.size() - 1);
		} else {
			holder.rowRewardListBinding.timeSpinner.setMaxValue(0);
		}


		NtgrLogger.ntgrLog("TimeLimitAdapter", "Reward size " + rewardTimeList.size() + " position " + position + " selectedValue " + selSpinnerIndex+rewardArrSize);
		if(!rewardTimeList.isEmpty()) {
			holder.rowRewardListBinding.timeSpinner.setDisplayedValues(rewardTimeList.toArray(new String[rewardArrSize]));
		}
		holder.rowRewardListBinding.timeSpinner.setWrapSelectorWheel(true);
		// The value is set only after the range and labels, so the preselected index lands inside
		// the new range.
		holder.rowRewardListBinding.timeSpinner.setValue(selSpinnerIndex);
		// The listener only records the index in the adapter-wide field; saving reads the picker's
		// own getValue instead.
		holder.rowRewardListBinding.timeSpinner.setOnValueChangedListener((numberPicker, i, newIndex) -> {
			NtgrLogger.ntgrLog("TimeLimitAdapter", "index selected is " + newIndex + "::" + rewardTimeList.get(newIndex));
			selSpinnerIndex = newIndex;
		});

		// Expanded rows show Save in the theme colour with the picker visible. Collapsed rows keep
		// the time text set above, in grey.
		if (todayApplicableTimeLimits.get(position).isExpanded()) {
			holder.rowRewardListBinding.txtBtnSelRewardHeader.setText(baseActivity.getString(R.string.save));
			holder.rowRewardListBinding.txtBtnSelRewardHeader.setTextColor(themeColor);
			holder.rowRewardListBinding.llTimeSpinner.setVisibility(View.VISIBLE);
		} else {
			holder.rowRewardListBinding.txtBtnSelRewardHeader
					.setTextColor(baseActivity.getResources().getColor(R.color.gray4));
			holder.rowRewardListBinding.llTimeSpinner.setVisibility(View.GONE);
		}

		// Both listeners capture the position as it was at bind time.
		holder.rowRewardListBinding.txtBtnSelRewardHeader.setOnClickListener(view -> handleSelRewardHeaderClick(holder, position, rewardTimeMinutes));

		holder.rowRewardListBinding.getRoot().setOnClickListener(view -> handleRewardRowClick(holder, position));

	}

	/**
	 * An open picker closes this row and clears previousOpenPosition. Otherwise the previously
	 * open row is closed and this one opened. notifyItemChanged rebinds each row so the new flags
	 * take effect.
	 */
	private void handleRewardRowClick(@NotNull ViewHolder holder, int position) {
		if (holder.rowRewardListBinding.llTimeSpinner.getVisibility() == View.VISIBLE) {
			if (position >= 0 && position < todayApplicableTimeLimits.size()) {
				todayApplicableTimeLimits.get(position).setExpanded(false);
			}
			notifyItemChanged(position);
			previousOpenPosition = -1;
		} else {
			if (previousOpenPosition != -1) {// Making previousPos unexpanded
				unPinAtPosition(previousOpenPosition);
				notifyItemChanged(previousOpenPosition);
			}
			if (position >= 0 && position < todayApplicableTimeLimits.size()) {
				todayApplicableTimeLimits.get(position).setExpanded(true);
				previousOpenPosition = position;
			}
			notifyItemChanged(position);
		}
	}

	/**
	 * When the picker is open this saves the picked value. Otherwise it opens the row like
	 * handleRewardRowClick, but without its bounds check.
	 */
	private void handleSelRewardHeaderClick(@NotNull ViewHolder holder, int position, ArrayList<Integer> rewardTimeMinutes) {
		if (holder.rowRewardListBinding.llTimeSpinner.getVisibility() == View.VISIBLE) {
			todayApplicableTimeLimits.get(position).setExpanded(false);
			int rowSpinnerIndex = holder.rowRewardListBinding.timeSpinner.getValue();
			NtgrLogger.ntgrLog("TimeLimitAdapter", " spinner selected index " + rowSpinnerIndex);
			// The picker index is turned into minutes through the same list used for preselection
			// at bind.
			int rewardMinuteSelected = CircleUIHelper.getRewardMinuteSelected(rowSpinnerIndex,
					rewardTimeMinutes);
			// Storing the value here lets later binds show base plus reward in the header.
			rewardMinutesArray[position] = rewardMinuteSelected;

			long rewardMin = 0;

			if(todayApplicableTimeLimits.get(position).getMinutes()!=null)
				rewardMin = (long) todayApplicableTimeLimits.get(position).getMinutes();

			holder.rowRewardListBinding.txtBtnSelRewardHeader
					.setText(DateUtils.getHourMinuteFromMinutes(rewardMin + rewardMinutesArray[position], resourceProvider));
			holder.rowRewardListBinding.txtBtnSelRewardHeader
					.setTextColor(baseActivity.getResources().getColor(R.color.gray4));
			// The picker is hidden directly, not through a rebind, so the row updates at once.
			holder.rowRewardListBinding.llTimeSpinner.setVisibility(View.GONE);

			// Any positive reward is kept. Zero is kept only when the minutes list has a single
			// entry, so picking 0 from a longer list removes the category's reward.
			if (rewardMinuteSelected > 0 || (rewardMinuteSelected == 0 && rewardTimeMinutes.size() == 1)) {// Add
																											// reward
																											// to
																											// list with
																											// category
				addRewardToList(todayApplicableTimeLimits.get(position).getCategory(),
						rewardMinuteSelected);
			} else {
				removeRewardIfExist(todayApplicableTimeLimits.get(position).getCategory());
			}
			previousOpenPosition = -1;
		} else {
			if (previousOpenPosition != -1) {// Making previousPos unexpanded
				unPinAtPosition(previousOpenPosition);
				notifyItemChanged(previousOpenPosition);
			}
			todayApplicableTimeLimits.get(position).setExpanded(true);
			previousOpenPosition = position;
			notifyItemChanged(position);
		}
	}


	@Override
	public int getItemCount() {
		NtgrLogger.ntgrLog("TimeLimitAdapter", "->getItemCount" + todayApplicableTimeLimits.size());
		return todayApplicableTimeLimits.size();
	}

	private void addRewardToList(String currentCategory, int rewardMinutesSelected) {
		// Any added reward enables the bottom sheet button before the list is updated.
		layoutRewardsBtmsheetBinding.txtBtnSelRewardHeader
				.setTextColor(themeColor);
		layoutRewardsBtmsheetBinding.txtBtnSelRewardHeader.setClickable(true);
		TimeLimitReward timeLimitReward = new TimeLimitReward();
		timeLimitReward.setCategory(currentCategory);
		timeLimitReward.setMinutes(rewardMinutesSelected);
		timeLimitReward.setDate(DateUtils.getCurrentDateYYYYMMDD());
		boolean rewardExist = false;
		NtgrLogger.ntgrLog("TimeLimitAdapter", "spinner selected index : size "+selectedRewardList.size());

		// An existing reward with the same category is updated in place on first match and cached.
		// Otherwise a new reward stamped with today's date is appended. An empty list takes the
		// same append path.
		if(!selectedRewardList.isEmpty()) {
			for (TimeLimitReward reward : selectedRewardList) {
				if (reward.getCategory().equals(currentCategory)) {
					reward.setMinutes(rewardMinutesSelected);
					rewardExist = true;
					bufferRewardMap.put(currentCategory, reward);
					break;
				}
			}
			if (!rewardExist) {
				selectedRewardList.add(timeLimitReward);
				bufferRewardMap.put(currentCategory, timeLimitReward);
			}
		}else{
			selectedRewardList.add(timeLimitReward);
			bufferRewardMap.put(currentCategory, timeLimitReward);
		}

		NtgrLogger.ntgrLog("TimeLimitAdapter", "spinner selected index : size at end "+selectedRewardList.size());

	}

	/**
	 * Removes at most the first reward with this category and drops its buffer entry. When no
	 * rewards remain, the bottom sheet button is greyed and made unclickable.
	 */
	private void removeRewardIfExist(String currentCategory) {
		NtgrLogger.ntgrLog("TimeLimitAdapter", "NO reward spinner selected index : size " + selectedRewardList.size());

		if(!selectedRewardList.isEmpty()) {
			for (int i = 0; i < selectedRewardList.size(); i++) {
				if (selectedRewardList.get(i).getCategory().equals(currentCategory)) {
					selectedRewardList.remove(i);
					break;
				}
			}
		}
		if (bufferRewardMap.containsKey(currentCategory)){
			bufferRewardMap.remove(currentCategory);
		}

		if (selectedRewardList.isEmpty()) {
			layoutRewardsBtmsheetBinding.txtBtnSelRewardHeader.setTextColor(baseActivity.getResources().getColor(R.color.gray4));
			layoutRewardsBtmsheetBinding.txtBtnSelRewardHeader.setClickable(false);
		}
		NtgrLogger.ntgrLog("TimeLimitAdapter", "NO reward spinner selected index : size at end "+selectedRewardList.size());

	}

	private void unPinAll() {
		for (TimeLimit timeLimit : todayApplicableTimeLimits) {
			if (Boolean.TRUE.equals(timeLimit.isEnabled())) {
				timeLimit.setExpanded(false);
			}
		}
	}

	/**
	 * The bounds check makes a -1 or stale position a no-op.
	 */
	private void unPinAtPosition(int previousPos) {
		NtgrLogger.ntgrLog("TimeLimitAdapter", "spinner unPinAtPosition " + previousPos);
		if (previousPos >= 0 && todayApplicableTimeLimits != null && previousPos < todayApplicableTimeLimits.size()) {
			todayApplicableTimeLimits.get(previousPos).setExpanded(false);
		}
	}


	/**
	 * Holds the row binding so bind and the click handlers can reach its views.
	 */
	public static class ViewHolder extends RecyclerView.ViewHolder {
		protected final RowRewardListBinding rowRewardListBinding;

		public ViewHolder(@NonNull RowRewardListBinding rowRewardListBinding) {
			super(rowRewardListBinding.getRoot());
			this.rowRewardListBinding = rowRewardListBinding;
		}
	}
}
