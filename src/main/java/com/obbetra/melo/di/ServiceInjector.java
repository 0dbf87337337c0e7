/*
 * Contract with four inject overloads, one each for the impression, message, rating and report
 * services; the argument's type selects the overload.
 */
package com.obbetra.melo.di;

import com.obbetra.melo.services.ImpressionService;
import com.obbetra.melo.services.MessageService;
import com.obbetra.melo.services.RatingService;
import com.obbetra.melo.services.ReportService;

public interface ServiceInjector {

	void inject(ImpressionService service);

	void inject(MessageService service);

	void inject(RatingService service);

	void inject(ReportService service);
}
