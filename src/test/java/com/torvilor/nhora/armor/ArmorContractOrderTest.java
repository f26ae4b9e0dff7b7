package com.torvilor.nhora.armor;

import static org.junit.Assert.assertEquals;

import com.torvilor.nhora.armor.data.ArmorContract;
import com.torvilor.nhora.armor.data.ArmorContract.PlanType;
import com.torvilor.nhora.armor.data.ArmorContractComparator;
import com.torvilor.nhora.armor.data.ArmorContractKt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * The subscription the security screens show is the first contract in comparator order: the plan
 * status the account API sends ("Paid", "Trial", "expired", anything else) decides first, then the
 * most days left.
 */
public class ArmorContractOrderTest {

    private static ArmorContract contract(String mfaStatus, int daysToExpire) {
        return ArmorContractKt.getNotFoundArmorContract(PlanType.Companion.fromMFAString(mfaStatus), daysToExpire);
    }

    @Test
    public void paidBeatsTrialBeatsExpiredThenMostDaysLeft() {
        List<ArmorContract> contracts = new ArrayList<>(Arrays.asList(
                contract("expired", 0),
                contract("Trial", 30),
                contract("PAID", 5),
                contract(null, 400),
                contract("Paid", 200)));

        contracts.sort(new ArmorContractComparator());

        List<String> order = new ArrayList<>();
        for (ArmorContract c : contracts) {
            order.add(c.getPlanType().toMFAString() + ":" + c.getDaysToExpire());
        }
        assertEquals(Arrays.asList("Paid:200", "Paid:5", "Trial:30", "expired:0", "N/A:400"), order);
    }
}
